// Stand-in for Firebase measurement's consent type enum (public ConsentType set; order fixes the consent string layout).
package measurement;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
