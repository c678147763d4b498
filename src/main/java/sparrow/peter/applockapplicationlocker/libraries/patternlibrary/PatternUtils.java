package sparrow.peter.applockapplicationlocker.libraries.patternlibrary;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts patterns on a 3x3 grid to bytes, Base64 text and SHA-1 hashes.
 */
public class PatternUtils {

    private static String encodeBytes(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] decodeBytes(String encoded) {
        // DEFAULT decoding also accepts the unwrapped text that encodeBytes writes.
        return Base64.decode(encoded, Base64.DEFAULT);
    }

    public static byte[] toBytes(List<PatternView.Cell> pattern) {
        int size = pattern.size();
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            PatternView.Cell cell = pattern.get(i);
            // Cell index is row*3+column, from 0 to 8; for example, row 2, column 1 gives 7. Cell
            // order is kept.
            result[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        return result;
    }

    public static List<PatternView.Cell> fromBytes(byte[] bytes) {
        List<PatternView.Cell> result = new ArrayList<>();
        for (byte b : bytes) {
            // Inverse of toBytes, valid only for values 0 to 8.
            result.add(PatternView.Cell.of(b / 3, b % 3));
        }
        return result;
    }

    public static String encodePattern(List<PatternView.Cell> pattern) {
        return encodeBytes(toBytes(pattern));
    }

    public static List<PatternView.Cell> decodePattern(String encoded) {
        return fromBytes(decodeBytes(encoded));
    }

    private static byte[] sha1(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return digest.digest(data);
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 is required on every Java platform, so this is not expected to happen.
            throw new RuntimeException(e);
        }
    }

    public static byte[] hashPattern(List<PatternView.Cell> pattern) {
        return sha1(toBytes(pattern));
    }

    public static String hashPatternToString(List<PatternView.Cell> pattern) {
        return encodeBytes(hashPattern(pattern));
    }
}
