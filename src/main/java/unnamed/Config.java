/*
 * Publishes f_2.a as the interface constant DEFAULT_CONFIG.
 */
package unnamed;

public interface Config
{
    public static final f_2 DEFAULT_CONFIG = f_2.a;
}
