package app.ads;

/**
 * The app's remote config. Gson fills it from the config JSON object, whose keys have the same
 * names as these fields.
 */
public class AppConfig {

    // ads: Unity and AppLovin ids, and the flags that pick which network is tried first
    public String unityGameId, unityId, unityFlag, applovinFlag;
    public String primaryAd, secondaryAd, primaryAdNetwork, secondaryAdNetwork;
    public String primaryAdProvider, secondaryAdProvider;
    public String adUnitId, adSourceKey, applovinId, applovinUnit, applovinUnitId, appLovinKey;
    public String adMode, adOrder, showAd, serverType, backPressMode;

    // proxy
    public String proxyHost, proxyHostName, proxyIp, proxyPort, proxyPortText;
    public String proxyUser, proxyPassword;

    // shared by several servers (DS, MO, RO, YO and the sign-in request)
    public String baseUrl, referer;

    // PM (TopCinema): its site (home tab, list, search and info screens) and the home tab's five list paths
    public String pmBaseUrl, pmFirstPath, pmSecondPath, pmThirdPath, pmFourthPath, pmFifthPath;

    // BN (arabic toons) home tab (detail.DetailFragment): its site and five list paths (the page follows)
    public String bnBaseUrl, bnFirstPath, bnSecondPath, bnThirdPath, bnFourthPath, bnFifthPath;

    // BO
    public String tokenValue, sessionToken, versionName;
    // BO home tab (app.callback.MoHomeFragment): its four list paths and its search path under the
    // home data's movieWitcherSite, each ending where the list or search screen adds the page or query
    public String boFirstPath, boSecondPath, boThirdPath, boFourthPath, boSearchPath;

    // DS
    public String configC0, configD0, configE0, configF0, configG0, configH0;
    public String formFieldName, formPath;
    // DS search dialog (app.ui.tasks2.ServerHostActivity): the search path the name and page follow
    public String dsSearchPath;
    // DS home's four tabs: the lists (baseUrl and these, then &page=N)
    public String dsFirstPath, dsSecondPath, dsThirdPath, dsFourthPath;

    // FS server list and FS search
    public String cacheKey, checkModeA, checkModeB, qualityFlag, sourceFlag, sourceUrlPrefix;
    public String fsBaseUrl, fsUrlSuffix, fsServerType, fsCheckMode, serverKey, serverToken;

    // FH
    public String fhDomain, fhSecondDomain, searchQueryPath;
    // FH home's four tabs: the lists under fhDomain
    public String fhFirstPath, fhSecondPath, fhThirdPath, fhFourthPath;

    // FO
    public String foDomain, foSecondDomain, foThirdDomain;
    // FO home's four tabs: the lists under foDomain
    public String foFirstPath, foSecondPath, foThirdPath, foFourthPath;

    // HB
    public String animhqDomain;

    // MO info: request headers and API path
    public String firstHeaderName, firstHeaderValue, secondHeaderName, secondHeaderValue;
    public String authHeaderName, authHeaderValue, requestMode, apiPath;
    public String optionalValue, secondOptionalValue, thirdOptionalValue;

    // RO server list and RO info
    public String remoteSettingAlpha, remoteSettingBravo, remoteSettingCharlie, remoteSettingDelta;
    public String remoteSettingEcho, remoteSettingFoxtrot, remoteSettingGolf, checkMarker;
    public String apiKey, cdnUrl, mainLink, altLink, extraLink;
    // RO home tab (app.listing.ListingFragment): its four list paths under mainLink, each ending
    // where the page number (from 0) follows, and its search path, which the query follows
    public String roFirstPath, roSecondPath, roThirdPath, roFourthPath, roSearchPath;

    // SO, SV
    public String sourceMode, mainUrl;
    // SO search: the search path after mainUrl that the query follows (SoHomeFragment's search button),
    // and the seasons path after mainUrl that a title's id follows (Episeod_Activity_SO)
    public String soSearchPath, soEpisodePath;
    public String svPathE, svPathF, svPathG, svSeriesPath, svMoviesPath, svDubbedPath, svSearchPath;
    // SM (wecima) home tab: the section paths
    public String smDefaultPath, smFirstPath, smSecondPath, smThirdPath, smSearchPath;
    // Algolia search tab (app.detail.FavoritesFragment): index URL, key, app id, params format
    public String algoliaUrl, algoliaIndexPath, algoliaApiKey, algoliaAppId, algoliaParams;
    // seedrama home tab (app.fragments.HomeFragment): five list paths and the page suffix
    public String sdPathM, sdPathN, sdPathO, sdPathP, sdPathQ, sdSuffix;
    // FS home tab (app.handlers2.FragmentConstantsI): list paths, the filter (ajax) path and category
    public String fsHomeAll, fsHomeOne, fsHomeTwo, fsHomeThree, fsHomeFour, fsFilterPath, fsCategoryFilter;
    // HB home tab (app.fragments.FragmentConstantsM): list paths
    public String hbHomeAll, hbHomeOne, hbHomeTwo, hbHomeThree, hbSearchPath;
    // trailers tab: the JSON list of trailers
    public String trailersUrl;

    // YO
    public String mirrorUrl, weyakDomain, weyakHomePath, weyakLatestPath, weyakSeriesPath;
    public String weyakMoviesPath, weyakAnimePath, weyakSearchPath;

    // home: domain is read by both home screens, configValue1..17 by the animewitcher one
    public String domain;
    public String configValue1, configValue2, configValue3, configValue4, configValue5;
    public String configValue6, configValue7, configValue8, configValue9, configValue10;
    public String configValue11, configValue12, configValue13, configValue14, configValue15;
    public String configValue16, configValue17;

    // PO (AppsAnime): the home tab's four list paths (each ending where the page number follows)
    // and the info screen's details path under baseUrl (posted with authHeaderValue)
    public String poFirstPath, poSecondPath, poThirdPath, poFourthPath, poDetailPath;
    // PO's anime and dubbed home tab (dispatch.DispatchFragment): its four list paths under baseUrl,
    // each ending where the list screen adds its page number
    public String poDubFirstPath, poDubSecondPath, poDubThirdPath, poDubFourthPath;
    // both PO homes' search: the path under baseUrl that the query (then &page=N) follows
    public String poSearchPath;

    // JO info (Info_Activity_JO): the title document's path under domain, and the marker and prefix
    // of a detail value that is already a document address
    public String joDocPath, joDocPattern, joDocPrefix;

    // home and search, animeslayer: API credentials and list paths
    public String clientSecret, clientId, animePath, moviePath, ovaPath, onaPath;
    // animeslayer info (Info_Activity_SA): the details path under domain
    public String saDetailPath;
    public String firstPath, secondPath, thirdPath, fourthPath, fifthPath, sixthPath;
    public String seventhPath, eighthPath, ninthPath;

    // main screen (anime3rb WebView preload) and player
    public String anime3rbUrl, anime3rbMode, playerSetting;
    // MP (anime3rb) and ZO homes: the lists of their four tabs and their search (paths on their site)
    public String mpFirstPath, mpSecondPath, mpThirdPath, mpFourthPath, mpSearchPath;
    public String zoFirstPath, zoSecondPath, zoThirdPath, zoFourthPath, zoSearchPath;
    // MO home (MoHomeFragment): the API paths of its four tabs and its search, under baseUrl
    public String moFirstPath, moSecondPath, moThirdPath, moFourthPath, moSearchPath;
    // CM home (app.shows.ActivityHost): its four tabs' lists and its search, under the home address
    public String cmFirstPath, cmSecondPath, cmThirdPath, cmFourthPath, cmSearchPath;

    // sign-in (read through MyApplication.config, together with baseUrl)
    public String authPath, headerName, headerValue;

    // expected APK signing certificate
    public String signature;
}
