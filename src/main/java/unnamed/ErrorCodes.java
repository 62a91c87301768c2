/*
 * Four non-final static int codes, −5 through −8, shared through the class.
 */
package unnamed;

public class ErrorCodes {

    public static int errorMinusFive = -5;
    public static int errorMinusSix = -6;
    public static int errorMinusSeven = -7;
    public static int errorMinusEight = -8;

    public ErrorCodes() {
    }

}
