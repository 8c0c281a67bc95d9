package listener;

import model.UpdateEvent;

/** Hears a change of the photo selection or of the shown bucket. */
public interface UpdateListener<T> {
    void onUpdate(UpdateEvent event);
}
