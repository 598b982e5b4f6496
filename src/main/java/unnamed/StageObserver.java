/*
 * Callbacks for stages of a StageOwner; every one has an empty default except onStopped.
 */
package unnamed;

public interface StageObserver extends StageListener
{
    default void onCreated(final StageOwner owner) {
    }
    
    default void onDestroyed(final StageOwner owner) {
    }
    
    default void onPaused(final StageOwner owner) {
    }
    
    default void onResumed(final StageOwner owner) {
    }
    
    /**
     * Implementers have to supply this callback themselves.
     */
    void onStopped(final StageOwner owner);
    
    default void onStarted(final StageOwner owner) {
    }
}
