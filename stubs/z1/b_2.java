// Stand-in for the ads SDK's interstitial load callback: a(ad) receives a loaded ad.
package z1;

public abstract class b_2 {
    public abstract void a(a_2 interstitialAd);
}
