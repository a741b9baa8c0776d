package unnamed;

/** The one shared value that Config.DEFAULT_CONFIG names. */
public final class f_2 {
    public static final f_2 a = new f_2();
}
