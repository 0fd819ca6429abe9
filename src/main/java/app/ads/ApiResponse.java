package app.ads;

/**
 * The app's home-data response: one home/site string per server. Gson fills it from the JSON
 * object, whose keys have the same names as these fields.
 */
public class ApiResponse {

    // home, per server code (DS, FH, FO, FS, HB)
    public String dsHome, fhHome, foHome, fsHome, hbHome;

    // home, per site (BN, BO, CM, DS, JO, MP, PM)
    public String arabicToonsHome, movieWitcherSite, coolCimaHome, dramaSlayerHome;
    public String animeWitcherSite, anime3rbSite, topCinemaSite;

    // home under generic names (PO, RO, SA, SM)
    // (label is also the animeslayer home, read from the cached MyApplication.apiResponse)
    public String url, name, label, id;

    // home markers of the SO, SV, YO, ZO and seedrama homes
    public String soHome, svHome, yoHome, zoHome, seeDramaHome;
}
