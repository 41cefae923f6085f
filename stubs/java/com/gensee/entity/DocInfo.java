// Stand-in for the live/recorded class service (no registry serves it): a document of a recorded class with its pages' timestamps.
package com.gensee.entity;

import java.util.ArrayList;
import java.util.List;

public class DocInfo {

    private String docName;
    private List<Page> pages = new ArrayList<>();

    public String getDocName() {
        return docName;
    }

    public List<Page> getPages() {
        return pages;
    }

    public static class Page {
        private int timeStamp;

        public int getTimeStamp() {
            return timeStamp;
        }
    }
}
