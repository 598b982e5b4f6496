/*
 * Adapts one of two listener-holding targets to ListenerBinding. Kind 0 treats the target as a
 * CallbackHolder and any other kind as a ListenerOwner, and both methods write that object's
 * listener field directly.
 */
package unnamed;

public final class ListenerSlot implements ListenerBinding {
    public final int kind;
    public final Object target;

    public ListenerSlot(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void clearListener(Object listener) {
        switch (this.kind) {
            case 0:
                ((CallbackHolder) this.target).listener = null;
                return;
            default:
                ((ListenerOwner) this.target).listener = null;
                return;
        }
    }

    @Override
    public final void setListener(ChangeListener listener) {
        switch (this.kind) {
            case 0:
                ((CallbackHolder) this.target).listener = listener;
                return;
            default:
                ((ListenerOwner) this.target).listener = listener;
                return;
        }
    }
}
