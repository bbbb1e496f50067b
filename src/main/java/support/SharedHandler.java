package support;

/**
 * Handler shared by an animation's updates; owner is the object they act on (for
 * AnimationUpdateListener kind 0, the action bar whose container is redrawn).
 */
public final class SharedHandler {

    public final Object owner;

    public SharedHandler(Object owner) {
        this.owner = owner;
    }
}
