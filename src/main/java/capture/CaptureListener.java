package capture;

/**
 * Handed to SecondActivity.ImageSaver; when one is given, the saver also toasts the file's name
 * or the error.
 */
public interface CaptureListener {
}
