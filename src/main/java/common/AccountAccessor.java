package common;

/** Gives a signed-in Google API client the account it acts for. */
public interface AccountAccessor {
    android.accounts.Account getAccount();
}
