/*
 * Callbacks for message events: a new message, clear, replace, remove, indexed string, selection
 * by start string, and reset.
 */
package unnamed;

public interface MessageListener {

    void onMessage(String message);

    void onClear();

    void onReplace(String oldString, String newString);

    void onRemove(String string);

    void onIndexed(int index, String string);

    void onSelect(String startString);

    void onReset();

}
