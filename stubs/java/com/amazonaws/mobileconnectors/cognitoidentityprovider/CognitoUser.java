// Stand-in for the AWS Cognito SDK's CognitoUser: one user of the in-memory stand-in pool (see CognitoUserPool).
// *InBackground methods deliver to the main thread; forgotPassword and its continuation run on the calling thread.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool.Account;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.AmazonCognitoIdentityProviderException;

import static com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool.ACCOUNTS;
import static com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool.error;
import static com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool.post;

public class CognitoUser {
    private static final String NOT_FOUND = "Username/client id combination not found.";
    private static final String BAD_PASSWORD = "Incorrect username or password.";
    private static final String BAD_CODE = "Invalid verification code provided, please try again.";

    private final CognitoUserPool pool;
    private final String userId;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** Caller holds ACCOUNTS. */
    private Account account(String notFoundMessage) {
        Account account = userId == null ? null : ACCOUNTS.get(userId);
        if (account == null) {
            throw error("UserNotFoundException", notFoundMessage);
        }
        return account;
    }

    /**
     * The work runs at once on the calling thread under the ACCOUNTS lock, and only the callback
     * is posted; the SDK's InBackground methods do their service call on a new thread.
     */
    private void inBackground(Runnable work, GenericHandler callback) {
        try {
            synchronized (ACCOUNTS) {
                work.run();
            }
        } catch (AmazonCognitoIdentityProviderException e) {
            post(() -> callback.onFailure(e));
            return;
        }
        post(callback::onSuccess);
    }

    public void resendConfirmationCodeInBackground(VerificationHandler callback) {
        final CognitoUserCodeDeliveryDetails details;
        try {
            synchronized (ACCOUNTS) {
                Account account = account(NOT_FOUND);
                if (account.confirmed) {
                    throw error("InvalidParameterException", "User is already confirmed.");
                }
                details = CognitoUserPool.sendCode(userId, account, false);
            }
        } catch (AmazonCognitoIdentityProviderException e) {
            post(() -> callback.onFailure(e));
            return;
        }
        post(() -> callback.onSuccess(details));
    }

    public void confirmSignUpInBackground(String confirmationCode, boolean forcedAliasCreation, GenericHandler callback) {
        inBackground(() -> {
            Account account = account(NOT_FOUND);
            if (account.confirmed) {
                throw error("NotAuthorizedException", "User cannot be confirmed. Current status is CONFIRMED");
            }
            if (!account.confirmationCode.equals(confirmationCode)) {
                throw error("CodeMismatchException", BAD_CODE);
            }
            account.confirmed = true;
            account.confirmationCode = null;
        }, callback);
    }

    /** Signs out locally: forgets the cached session. */
    public void signOut() {
        synchronized (ACCOUNTS) {
            Account account = userId == null ? null : ACCOUNTS.get(userId);
            if (account != null) {
                account.session = null;
            }
            if (userId != null && userId.equals(CognitoUserPool.lastAuthUser)) {
                CognitoUserPool.lastAuthUser = null;
            }
        }
    }

    /** A valid cached session is handed out at once; otherwise the handler is asked for the password. */
    public void getSessionInBackground(AuthenticationHandler callback) {
        final CognitoUserSession cached;
        synchronized (ACCOUNTS) {
            Account account = userId == null ? null : ACCOUNTS.get(userId);
            cached = account == null ? null : account.session;
        }
        if (cached != null && cached.isValid()) {
            post(() -> callback.onSuccess(cached, null));
        } else {
            AuthenticationContinuation continuation = new AuthenticationContinuation(this, callback);
            post(() -> callback.getAuthenticationDetails(continuation, userId));
        }
    }

    public void initiateUserAuthentication(AuthenticationDetails details, AuthenticationHandler callback) {
        final CognitoUserSession session;
        try {
            synchronized (ACCOUNTS) {
                Account account = account("User does not exist.");
                // The password is compared as a plain string kept in memory, whereas the SDK
                // proves the password to the Cognito service through SRP and never stores it.
                if (details == null || !account.password.equals(details.getPassword())) {
                    throw error("NotAuthorizedException", BAD_PASSWORD);
                }
                if (!account.confirmed) {
                    throw error("UserNotConfirmedException", "User is not confirmed.");
                }
                session = account.session = pool.newSession(userId, account);
                CognitoUserPool.lastAuthUser = userId;
            }
        } catch (AmazonCognitoIdentityProviderException e) {
            post(() -> callback.onFailure(e));
            return;
        }
        post(() -> callback.onSuccess(session, null));
    }

    public void changePasswordInBackground(String oldUserPassword, String newUserPassword, GenericHandler callback) {
        inBackground(() -> {
            Account account = account("User does not exist.");
            if (account.session == null || !account.session.isValid()) {
                throw error("NotAuthorizedException", "User is not authenticated.");
            }
            if (!account.password.equals(oldUserPassword)) {
                throw error("NotAuthorizedException", BAD_PASSWORD);
            }
            account.password = newUserPassword;
        }, callback);
    }

    /** Sends a reset code, then asks the handler for it and the new password, all on the calling thread. */
    public void forgotPassword(ForgotPasswordHandler callback) {
        try {
            synchronized (ACCOUNTS) {
                CognitoUserPool.sendCode(userId, account(NOT_FOUND), true);
            }
        } catch (AmazonCognitoIdentityProviderException e) {
            callback.onFailure(e);
            return;
        }
        callback.getResetCode(new ForgotPasswordContinuation(this, callback));
    }

    public void confirmPassword(String verificationCode, String newPassword, ForgotPasswordHandler callback) {
        try {
            synchronized (ACCOUNTS) {
                Account account = account(NOT_FOUND);
                if (account.resetCode == null || !account.resetCode.equals(verificationCode)) {
                    throw error("CodeMismatchException", BAD_CODE);
                }
                account.password = newPassword;
                account.resetCode = null;
            }
        } catch (AmazonCognitoIdentityProviderException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess();
    }
}
