package pt.iul.poo.image.properties;

/**
 * Element that lives until a given time.
 */
public interface Temporary {
	
	/*
	 * Time in milliseconds, as System.currentTimeMillis, at which the element stops being valid
	 */
	long endTime();
}
