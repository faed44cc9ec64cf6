// Stand-in for Firebase measurement's consent type enum (public ConsentType set; order fixes the consent string layout).
package f8;

public enum s1_2 {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
