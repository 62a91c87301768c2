package unnamed;

/** The reader's pay switches: autoPay buys the next chapter by itself when it is reached. */
public class PayFlags {
    public static boolean autoPay;
}
