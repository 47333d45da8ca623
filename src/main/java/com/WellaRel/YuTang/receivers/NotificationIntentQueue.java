/*
 * Keeps the latest notification PendingIntent in a static, thread-safe queue: enqueue clears the
 * queue before adding, dequeue only peeks, and remove clears it.
 */
package com.WellaRel.YuTang.receivers;

import android.app.PendingIntent;

import java.util.concurrent.ConcurrentLinkedQueue;

public class NotificationIntentQueue
{

	//定义队列
	private static ConcurrentLinkedQueue<PendingIntent> queue = new ConcurrentLinkedQueue<PendingIntent>();

	/**
	 * 进队列:清空队列后在队尾插入新的元素
	 */
	public static void enqueue(PendingIntent unreadIntent)
	{
        queue.removeAll(queue);
		queue.add(unreadIntent);
	}

	/**
	 * 移除 队列:移除队列中所有元素
	 */
	public static void remove()
	{
		queue.removeAll(queue);
	}

	/**
	 * 出队列:查看队列头元素，不移除
	 */
	public static PendingIntent dequeue()
	{
		// peek returns null when the queue is empty.
		return queue.peek();
	}
}
