// Stand-in for the live/recorded class service (no registry serves it): a question-and-answer message; the stand-in never delivers one.
package com.gensee.entity;

public class QAMsg {
}
