package support;

/** Sets whether the system bars draw dark icons, for the API level that runs. */
public abstract class SupportBase {

    public abstract void setLightStatusBars(boolean light);

    public abstract void setLightNavigationBars(boolean light);
}
