package ads.datasource;

/** An unscoped provider: each get() builds a new instance (Dagger's Factory contract). */
public interface Factory<T> extends Provider<T>, dagger.internal.Factory<T> {}
