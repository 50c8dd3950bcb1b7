package cn.velvinor.order;

/**
 * Pack order resumed after a payment result: the same pack as ChapterExistsTask.
 */
public class CollectBookTask extends ChapterExistsTask {
}
