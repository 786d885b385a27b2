/*
 * A timer task that lowers every value in ProductListPage's cooldowns map, keyed by keyword, by
 * one on each run.
 */
package com.torletia.salehelper.home2;

import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

class CountdownTask extends TimerTask
{
	final ProductListPage owner;

	CountdownTask(ProductListPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Counts down every entry; each is dropped once it reaches zero
		for (Iterator<String> it = ((Set<String>) owner.cooldowns.keySet()).iterator(); it.hasNext();)
		{
			String keyword = it.next();
			int num = ((Integer) owner.cooldowns.get(keyword)).intValue() - 1;

			// An entry at 1 reaches 0 here and is removed through the iterator, which keeps the
			// ongoing iteration valid.
			if (num == 0)
			{
				it.remove();
				continue;
			}

			owner.cooldowns.put(keyword, num);
		}
	}
}
