/*
 * Declares the close and refresh callbacks for an image screen.
 */
package quarara;

public interface ImageActions {

    void onClose();

    void onRefresh();

}
