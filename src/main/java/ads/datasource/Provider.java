package ads.datasource;

/** Supplies instances of {@code T}; a javax.inject Provider, so it can be handed to Dagger. */
public interface Provider<T> extends javax.inject.Provider<T> {}
