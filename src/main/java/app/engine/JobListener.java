package app.engine;

/** Told when a LinkBundle job finishes or is cancelled (Glide's EngineJobListener role). */
public interface JobListener {

    void onJobComplete(LinkBundle job, Object key, Object resource);

    void onJobCancelled(LinkBundle job, Object key);
}
