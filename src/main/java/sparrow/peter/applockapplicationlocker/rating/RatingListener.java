package sparrow.peter.applockapplicationlocker.rating;

/**
 * Receives the star count once a rating is accepted.
 */
public interface RatingListener {
    void onRated(int rating);
}
