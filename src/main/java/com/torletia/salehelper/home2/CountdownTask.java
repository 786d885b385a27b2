package com.torletia.salehelper.home2;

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
		// Counts down the first entry; it is dropped once it reaches zero
		for (String keyword : (Set<String>) owner.cooldowns.keySet())
		{
			int num = ((Integer) owner.cooldowns.get(keyword)).intValue() - 1;

			if (num == 0)
			{
				owner.cooldowns.remove(keyword);
				break;
			}

			owner.cooldowns.put(keyword, num);
		}
	}
}
