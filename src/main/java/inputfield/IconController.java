package inputfield;

/**
 * An input field's end icon, redrawn for the field's current state when focus changes.
 */
public interface IconController {
    int currentState();

    void applyState(int state);
}
