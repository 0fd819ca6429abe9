package app.lifecycle;

import com.bumptech.glide.manager.SupportRequestManagerFragment;

/** Glide's SupportRequestManagerFragment under the app's name: the headless fragment holding a RequestManager. */
public class HostFragment extends SupportRequestManagerFragment {
}
