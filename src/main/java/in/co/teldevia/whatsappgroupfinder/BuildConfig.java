package in.co.teldevia.whatsappgroupfinder;

/**
 * Build flags; LOG switches helper.Logger on.
 */
public final class BuildConfig {
    public static final boolean LOG = true;
}
