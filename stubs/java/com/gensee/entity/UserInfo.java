// Stand-in for the live/recorded class service (no registry serves it): a room member; the stand-in never delivers one.
package com.gensee.entity;

public class UserInfo {
}
