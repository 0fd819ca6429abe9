/*
 * Builds, once per instance, a set of providers and factories from a SourceModule and a
 * MediaComponentFactory. The source provider feeds the repository provider and a shared config
 * factory. Eight public factories each pair the media component factory with that config factory
 * and differ only in their integer argument.
 */
package app.service

import app.media.MediaComponentFactory
import ee.SourceModule
import kh.Provider
import kotlin.jvm.internal.i_2
import vd.Memoizer
import wd.ScopedProvider
import zd.Factory
import zd.SourceFactory

class ServiceModule(
    dependencies: SourceModule,
    mediaComponentFactory: MediaComponentFactory,
) {

    @JvmField
    var sourceProvider: Provider = Memoizer.memoize(SourceFactory(dependencies, 0))
    @JvmField
    var defaultsProvider: Provider = Memoizer.memoize(i_2.j)

    /**
     * Must stay below sourceProvider, because property initializers run in declaration order and
     * this one reads it.
     */
    @JvmField
    var repositoryProvider: Provider = Memoizer.memoize(ScopedProvider(sourceProvider, 0))

    /**
     * Has no initializer, so init must assign it and the seven factories below.
     */
    @JvmField
    var loaderFactory: Factory
    @JvmField
    var parserFactory: Factory
    @JvmField
    var writerFactory: Factory
    @JvmField
    var readerFactory: Factory
    @JvmField
    var mapperFactory: Factory
    @JvmField
    var handlerFactory: Factory
    @JvmField
    var listenerFactory: Factory
    @JvmField
    var baseFactory: Factory

    init {
        // Every factory below is built on the same config factory; the int picks its variant.
        val configFactory = Factory(mediaComponentFactory, sourceProvider, 4)
        loaderFactory = Factory(mediaComponentFactory, configFactory, 8)
        parserFactory = Factory(mediaComponentFactory, configFactory, 5)
        writerFactory = Factory(mediaComponentFactory, configFactory, 6)
        readerFactory = Factory(mediaComponentFactory, configFactory, 7)
        mapperFactory = Factory(mediaComponentFactory, configFactory, 2)
        handlerFactory = Factory(mediaComponentFactory, configFactory, 3)
        listenerFactory = Factory(mediaComponentFactory, configFactory, 1)
        baseFactory = Factory(mediaComponentFactory, configFactory, 0)
    }

}
