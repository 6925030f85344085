/*
 * Empty abstract base class with no members or behaviour.
 */
package ads.datasource;

public abstract class EmptyBase {}
