/*
 * Handles the user-info result after a country is tapped in the horizontal country strip. On
 * success the tapped position is resolved against topAdapter, and the result flag plus that
 * country's code go to HomePageFragment.onCountryChosen. Errors are only logged.
 */
package app.home.fragment;

import common.util.Tools;
import app.callback.ResultCallback;
import app.model.response.CountryInfo;
import app.model.response.TimedFlag;

class CountryVipCallback implements ResultCallback {
    private final HomePageFragment homePage;
    private final int position;

    CountryVipCallback(final HomePageFragment homePage, final int position) {
        this.homePage = homePage;
        this.position = position;
    }

    @Override
    public void onError(int errorCode, String message) {

        Tools.logError("HomePageFragment", "getVipOnClickCountry", 1004, "code: " + errorCode + ", msg:" + message);
    }

    @Override
    public void onSuccess(Object result) {

        TimedFlag info = (TimedFlag) result;

        CountryInfo countryInfo = homePage.topAdapter.getItem(position);

        HomePageFragment.onCountryChosen(homePage, info.flag, countryInfo.code, position);
    }
}
