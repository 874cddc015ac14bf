// Stand-in for B4A's class module base (anywheresoftware.b4a.B4AClass): a class instance and its BA.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}
	}
}
