package app.lifecycle;

/**
 * Marks the tree node of a HostFragment (Glide's RequestManagerTreeNode role); implementers
 * describe the fragment they belong to in toString().
 */
public interface LifecycleListener {
}
