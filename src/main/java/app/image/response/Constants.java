package app.image.response;

public class Constants {
	public static final String TEXT_SIZE = "text_size";
	public static final String NO_PICTURE = "no_picture";
	// 0: always load images; 1: only on Wi-Fi
	public static int IMAGE_MODE = 0;
}
