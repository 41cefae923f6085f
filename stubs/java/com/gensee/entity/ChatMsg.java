// Stand-in for the live/recorded class service (no registry serves it): a chat message; the stand-in never delivers one.
package com.gensee.entity;

public class ChatMsg {
}
