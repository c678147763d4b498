package sparrow.peter.applockapplicationlocker.rating;

/**
 * Receives the star count when Ok is pressed below the threshold.
 */
public interface LowRatingListener {
    void onLowRating(int rating);
}
