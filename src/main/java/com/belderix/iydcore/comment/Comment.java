package com.belderix.iydcore.comment;

/**
 * One reader comment as the chapter-end panel shows it: the writer's name and picture and the
 * comment body (HTML). Fields the list response does not carry are null, and score is -1.
 */
public class Comment {
    public String id;
    public String name;
    public String time;
    public String picture;
    public int score;
    public String content;

    public Comment(String id, String name, String time, String picture, int score, String content) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.picture = picture;
        this.score = score;
        this.content = content;
    }
}
