package app.splash.vmode

/**
 * Base of a companion object that makes its one shared instance with the given creator.
 */
open class BaseSingletonHolder<T, A>(creator: () -> T) {
    val instance: T by lazy(creator)
}
