package unnamed;

public interface WheelAdapter {
	int getCount();
	String getLabel();
	int getItemSize();
}
