/*
 * A plain mutable holder for one share's page URL, sid, adspace id and title.
 */
package com.welnefen.ads.internals.socialshare;

/**
 * One share: the ad's page and what identifies it.
 */
public class ShareContent {
    public String pageUrl;
    public String sid;
    public String adspaceId;
    public String title;
}
