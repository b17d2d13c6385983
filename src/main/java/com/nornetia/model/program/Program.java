package com.nornetia.model.program;

public class Program {
}
