package serverfs;

import android.os.Bundle;

import androidx.fragment.app.r_2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * FS search dialog fragment (androidx.fragment.app.Fragment through r_2); ResultRouter tag 16 and
 * app.ui.TaskRunnable 13 read it.
 */
public class ActivityHolderE extends r_2 {
    public String searchName;
    public LottieAnimationView progressAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchName = getArguments().getString("name");
        }
    }
}
