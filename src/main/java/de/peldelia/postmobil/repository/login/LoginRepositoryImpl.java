/*
 * Manages the login session and the stored PettyCash record. login and relogin send an
 * asynchronous login request. On success, storeSession keeps the password and token in memory, and
 * createCash saves a PettyCash with the returned wallet balance, writing the credentials into it
 * only when stay-logged-in is set. Results reach callers as non-sticky EventBus events, never as
 * return values. getPettyCash merges the stored record with the in-memory credentials and falls
 * back to the stored ones when memory is empty; this is what lets relogin work after the fields
 * were lost.
 */
package de.peldelia.postmobil.repository.login;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.peldelia.postmobil.repository.dao.PettyCashDao;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;
import de.peldelia.postmobil.repository.service.event.NoConnectionEvent;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.repository.util.model.LoginFailedEvent;
import de.peldelia.postmobil.repository.util.model.LoginSuccessEvent;
import de.peldelia.postmobil.repository.util.model.ReloginFailedEvent;

import io.swagger.client.api.PortoApi;
import io.swagger.client.model.PortoLoginRequest;
import io.swagger.client.model.PortoLoginResponse;

import java.net.UnknownHostException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LoginRepositoryImpl implements LoginRepository {

    protected final PettyCashDao pettyCashDao;

    protected final PortoApi portoApi;

    protected final EventBus eventBus;

    protected AppSettings preferences;

    /**
     * Password of the current session, kept in memory; it is only persisted if stayLoggedIn is set.
     */
    private String password;

    /**
     * UserToken of the current session, kept in memory; it is only persisted if stayLoggedIn is set.
     */
    private String userToken;

    /**
     * Constructor
     *
     * @param pettyCashDao the pettyCashDao
     * @param portoApi     the portoApi
     * @param eventBus     the eventBus
     * @param preferences  the preferences
     */
    LoginRepositoryImpl(final PettyCashDao pettyCashDao, final PortoApi portoApi,
                        final EventBus eventBus, final AppSettings preferences) {
        this.pettyCashDao = pettyCashDao;
        this.portoApi = portoApi;
        this.eventBus = eventBus;
        this.preferences = preferences;
    }

    @Override
    public PettyCash getPettyCash() {
        final PettyCash pettyCash = pettyCashDao.loadPettyCash();
        // When either in-memory value is empty, both are replaced from the stored record. There
        // they are null unless stay-logged-in was set at the last successful login.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(userToken)) {
            password = pettyCash.getPassword();
            userToken = pettyCash.getUserToken();
        }

        // Balance, email and date come from storage, while password and token come from memory, so
        // the result can carry credentials the stored record lacks.
        return new PettyCash(pettyCash.getBalance(), pettyCash.getEmail(), password, userToken, pettyCash.getDate());
    }

    @Override
    public void logout() {
        // reset preferences, password and userToken
        preferences.setStayLoggedIn(false);
        // With both fields cleared, a later getPettyCash takes the credentials from whatever the
        // DAO returns, and the stored record is deleted next.
        password = null;
        userToken = null;
        // delete the pettyCash
        pettyCashDao.deletePettyCash();
    }

    @Override
    public void login(final String email, final String password, final boolean stayLoggedIn) {

        final PortoLoginRequest portoLoginRequest = new PortoLoginRequest();
        portoLoginRequest.setEmail(email);
        portoLoginRequest.setPassword(password);

        final Call<PortoLoginResponse> call = portoApi.login(portoLoginRequest);

        call.enqueue(new Callback<PortoLoginResponse>() {
            @Override
            public void onResponse(final Call<PortoLoginResponse> call, final Response<PortoLoginResponse> response) {

                // Success needs both a successful status and a non-null body. The preference is
                // written before createCash, which reads it to decide whether the credentials are
                // saved; a failed login leaves the previous setting.
                if (response.isSuccessful() && response.body() != null) {

                    // Only set stayLoggedIn if login was successful
                    preferences.setStayLoggedIn(stayLoggedIn);

                    // storeSession must run first, because createCash is handed the fields it
                    // sets. The password parameter shadows the field here, hence
                    // LoginRepositoryImpl.this.password, while userToken already names the field.
                    storeSession(password, response.body());
                    createCash(email, LoginRepositoryImpl.this.password, userToken, response.body());

                    eventBus.post(new LoginSuccessEvent());
                } else {
                    // login was not successful
                    eventBus.post(new LoginFailedEvent());
                }
            }

            @Override
            public void onFailure(final Call<PortoLoginResponse> call, Throwable error) {
                // Only an unresolvable host counts as no connection; every other error reports
                // LoginFailedEvent.
                if (error instanceof UnknownHostException) {
                    eventBus.post(new NoConnectionEvent());
                } else {
                    eventBus.post(new LoginFailedEvent());
                }
            }
        });
    }

    @Override
    public void relogin() {
        // Credentials come from memory or, failing that, from the stored record. After the
        // in-memory fields are lost, this works only if stay-logged-in saved the credentials.
        final PettyCash pettyCash = getPettyCash();
        final String email = pettyCash.getEmail();
        final String password = pettyCash.getPassword();

        final PortoLoginRequest portoLoginRequest = new PortoLoginRequest();
        portoLoginRequest.setEmail(email);
        portoLoginRequest.setPassword(password);

        Call<PortoLoginResponse> call = portoApi.login(portoLoginRequest);
        call.enqueue(new Callback<PortoLoginResponse>() {
            @Override
            public void onResponse(final Call<PortoLoginResponse> call, final Response<PortoLoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // stayLoggedIn is not changed here, so createCash saves credentials according
                    // to the setting from the last login. storeSession runs first, in the same
                    // order as in login.
                    storeSession(password, response.body());
                    createCash(email, LoginRepositoryImpl.this.password, userToken, response.body());
                    eventBus.post(new LoginSuccessEvent());
                } else {
                    // login was not successful
                    eventBus.post(new ReloginFailedEvent());
                }
            }

            @Override
            public void onFailure(final Call<PortoLoginResponse> call, Throwable error) {
                // Unlike login, any network failure, including an unknown host, is reported as
                // ReloginFailedEvent.
                eventBus.post(new ReloginFailedEvent());
            }
        });

    }

    private void storeSession(final String password, final PortoLoginResponse portoLoginResponse) {
        this.password = password;
        this.userToken = portoLoginResponse.getUserToken();
    }

    private PettyCash createCash(final String email, final String password, final String userToken, PortoLoginResponse portoLoginResponse) {
        final PettyCash pettyCash;

        // With stay-logged-in off, the saved record keeps balance, email and the current time but
        // a null password and token, so those live only in memory.
        if (preferences.isStayLoggedIn()) {
            pettyCash = new PettyCash(portoLoginResponse.getPortokasse().getWalletBalance(), email, password, userToken, new Date());
        } else {
            pettyCash = new PettyCash(portoLoginResponse.getPortokasse().getWalletBalance(), email, null, null, new Date());
        }

        pettyCashDao.savePettyCash(pettyCash);

        return pettyCash;
    }
}
