// Stand-in for the unidentified dependency module of the Dagger component merged into
// app.service.ServiceModule (no public counterpart).
package ee;

public interface SourceModule {
}
