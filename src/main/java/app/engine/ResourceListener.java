package app.engine;

/** Told when a resource produced by a job is released (Glide's EngineResource.ResourceListener role). */
public interface ResourceListener {

    void onResourceReleased(Object key, Object resource);
}
