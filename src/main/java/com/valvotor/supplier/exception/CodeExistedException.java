/*
 * Signals that a supplier code is taken; because it extends Throwable directly, it is checked and
 * a catch of Exception will not catch it.
 */
package com.valvotor.supplier.exception;

/**
 * @description 供应商代码被占用异常
 */
public class CodeExistedException extends Throwable {
    private static final long serialVersionUID = -4210879596987183651L;

    public CodeExistedException(String message) {
        super(message);
    }

}
