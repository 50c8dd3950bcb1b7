package cn.velvinor.order;

/**
 * Pack order of BookOrderAction's downloadsloBook: the same pack as ChapterExistsTask.
 */
public class CheckAppShareTask extends ChapterExistsTask {
}
