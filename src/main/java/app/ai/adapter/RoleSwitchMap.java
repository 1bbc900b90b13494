/*
 * Maps Role ordinals to case numbers: B maps to 1, all others stay 0, and a missing B is ignored.
 */
package app.ai.adapter;

import com.selviro.ai.constant.Role;

/**
 * Switch table for {@link Role} values.
 */
public abstract class RoleSwitchMap {
	public static final int[] $SwitchMap$com$selviro$ai$constant$Role = new int[Role.values().length];

	static {
		try {
			$SwitchMap$com$selviro$ai$constant$Role[Role.B.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
